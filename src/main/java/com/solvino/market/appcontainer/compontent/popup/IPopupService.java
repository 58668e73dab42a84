package com.solvino.market.appcontainer.compontent.popup;

/**
 * 弹框服务
 */
public interface IPopupService {
}
