/*
 * Base for plugins that web pages call by name. The constructor scans the subclass's public
 * methods for PluginAnnotation and maps each handName to its method. executeCommand then
 * dispatches a command to the matching method by reflection. A lookup miss or a caught reflection
 * failure is reported to the page as a status 3 result for the command's callbackId. onCommand
 * runs after the dispatch whether the call succeeded or hit one of those caught failures.
 */
package com.solvino.market.appcontainer.business;

import android.app.Activity;

import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.util.LAHelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

public abstract class LABasePlugin {
    protected Activity mActivity;
    protected IWebParent mWebParent;
    /**
     * Keyed by handName; getMethods includes inherited public methods, and when two methods share
     * a handName the one scanned later replaces the earlier.
     */
    private Hashtable<String, Method> mMapHandName;

    public LABasePlugin() {
        mMapHandName = new Hashtable<>();

        Class<?> classType = this.getClass();
        java.lang.reflect.Method[] methods = classType.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].isAnnotationPresent(PluginAnnotation.class)) {
                PluginAnnotation hand = methods[i].getAnnotation(PluginAnnotation.class);
                mMapHandName.put(hand.handName(), methods[i]);
            }
        }
    }

    /**
     * mActivity and mWebParent are set before the call so the handler can use them. A handler must
     * take a single LACommandInfo parameter, otherwise invoke throws IllegalArgumentException and
     * the page gets an error result.
     */
    public final void executeCommand(IWebParent webParent, LACommandInfo commandInfo) {
        mActivity = webParent.getActivity();
        mWebParent = webParent;
        try {
            if (mMapHandName.containsKey(commandInfo.handName)) {
                mMapHandName.get(commandInfo.handName).invoke(this, commandInfo);
            } else {
                LAHelper.executeNotifyPluginResult(webParent.getWebView(),
                        LAHelper.getPluginResultInfoJson(commandInfo.callbackId,
                                3, null, "未找到该方法名"));
            }

        } catch (IllegalAccessException e) {
            LAHelper.executeNotifyPluginResult(webParent.getWebView(),
                    LAHelper.getPluginResultInfoJson(commandInfo.callbackId,
                            3, null, "调用插件方法执行失败-IllegalAccessException"));
            LogUtil.e( "调用插件方法执行失败-IllegalAccessException");

        } catch (IllegalArgumentException e) {
            LAHelper.executeNotifyPluginResult(webParent.getWebView(),
                    LAHelper.getPluginResultInfoJson(commandInfo.callbackId,
                            3, null, "调用插件方法执行失败-IllegalArgumentException"));
            LogUtil.e( "调用插件方法执行失败-IllegalArgumentException");

        } catch (InvocationTargetException e) {
            LAHelper.executeNotifyPluginResult(webParent.getWebView(),
                    LAHelper.getPluginResultInfoJson(commandInfo.callbackId,
                            3, null, "调用插件方法执行出错"));
            LogUtil.e("调用插件方法执行出错-");
            // The handler's own exception is unwrapped from InvocationTargetException and its
            // stack trace is printed only when debug logging is on.
            if (LogUtil.isDebug) {
                e.getTargetException().printStackTrace();
            }
        }

        onCommand(commandInfo);
    }

    protected abstract void onCommand(LACommandInfo commandInfo);

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface PluginAnnotation {
        String handName();
    }
}
