/*
 * Declares a callback with success and error hooks, plus two static entry points that take a risk
 * message and, for payments, a risk token.
 */
package com.solvino.market.appcommon.riskmanagement;

public class RiskManager {

    public interface RiskCallBack{
        void checkSuccess();
        void checkError();
    }

    public static void handleError(String riskMsg, RiskCallBack callBack){

    }


    public static void handlePayRiskCheck(String riskToken, String riskMsg){

    }
}
