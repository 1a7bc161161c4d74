/*
 * Fills the activity's keyword field from the launching intent's extras when ARouter injects into
 * it, keeping the current value when the intent has no extras or the key is absent.
 */
package com.obtavio.northworld.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import app.scenic.data.Strings;

public class NWSearchCityScenicAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NWSearchCityScenicAct substitute = (NWSearchCityScenicAct)target;
    // Passing the current keyword as the default to getString means a missing key leaves the field
    // unchanged instead of clearing it.
    substitute.keyword = substitute.getIntent().getExtras() == null ? substitute.keyword : substitute.getIntent().getExtras().getString(Strings.decode(""), substitute.keyword);
  }
}
