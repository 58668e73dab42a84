package com.solvino.market.appcommon.update;

/**
 * @desc IAppUpdateService.java commons-class-- 应用升级提醒
 */
public interface IAppUpdateService {
}
