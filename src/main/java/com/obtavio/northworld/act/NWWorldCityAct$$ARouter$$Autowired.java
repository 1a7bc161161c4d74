package com.obtavio.northworld.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.bean.ScenicBean;

import app.scenic.data.Strings;

public class NWWorldCityAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NWWorldCityAct substitute = (NWWorldCityAct)target;
    substitute.scenic = (ScenicBean) substitute.getIntent().getSerializableExtra(Strings.decode(""));
  }
}
