/*
 * Fills the routeParam field of a NWSearchEarthScenicAct from a string extra in its launch intent
 * when ARouter injection runs. The field keeps its current value when the intent has no extras
 * bundle, or when the bundle has no entry under that key.
 */
package com.obtavio.northworld.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import app.scenic.data.Strings;

public class NWSearchEarthScenicAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NWSearchEarthScenicAct substitute = (NWSearchEarthScenicAct)target;
    substitute.routeParam = substitute.getIntent().getExtras() == null ? substitute.routeParam : substitute.getIntent().getExtras().getString(Strings.decode(""), substitute.routeParam);
  }
}
