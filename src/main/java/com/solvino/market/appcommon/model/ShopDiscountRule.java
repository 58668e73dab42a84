/*
 * A shop discount rule: threshold amount, discount amount, description, prompt and icon.
 */
package com.solvino.market.appcommon.model;

public class ShopDiscountRule {
    public int discountRuleId;
    public long fullAmount;
    public long discountAmount;
    public String ruleDesc;
    public String underPrompt;
    public String iconUrl;

}
