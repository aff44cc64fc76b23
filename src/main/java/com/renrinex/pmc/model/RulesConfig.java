package com.renrinex.pmc.model;

/**
 * One attribute rule of ActivityAttributesRulesConfiguration: the rule, the attribute it applies to and
 * the attribute whose value it checks.
 */
public class RulesConfig {
    private int rule;
    private int attributeId;
    private int vAttrId;

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public int getvAttrId() {
        return vAttrId;
    }

    public void setvAttrId(int vAttrId) {
        this.vAttrId = vAttrId;
    }
}
