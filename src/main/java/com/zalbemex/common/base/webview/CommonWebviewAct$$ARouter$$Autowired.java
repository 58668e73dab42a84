/*
 * Copies the "url" string extra from the launching intent of a CommonWebviewAct into that
 * activity's url field when ARouter injects it.
 */
package com.zalbemex.common.base.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonWebviewAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonWebviewAct substitute = (CommonWebviewAct)target;
    // If the intent has no "url" extra, getStringExtra returns null and url is left null.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
