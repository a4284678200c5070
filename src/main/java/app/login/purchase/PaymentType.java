/*
 * Payment-channel descriptor kept in public fields, with simple accessors and a lookup that turns
 * the numeric code into a fixed display label.
 */
package app.login.purchase;

/**
 * 支付渠道
 */
public class PaymentType {

    /** 支付渠道 */
    public String key;
    /** 支付渠道别名 */
    public String name;
    /** 应用场景 */
    public String value;
    /** 支付方式 */
    public int code;
    public String description;
    /** 备注 */
    public String remark;
    public String title;
    public String label;

    public String getKey() {
        return this.name;
    }

    public String getName() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The result depends on code alone and ignores the label field; code 3 yields 支付宝扫码, and any
     * code other than 0–3, 99 or 101 yields 未知.
     */
    public String getLabel() {
        if (this.code == 0) return "微信支付";
        if (this.code == 1) return "支付宝支付";
        if (this.code == 2) return "微信扫码";
        if (this.code == 3) return "支付宝扫码";
        if (this.code == 99) return "客服手动生成";
        if (this.code == 101) return "验证码";
        return "未知";
    }

    public String getTitle() {
        return this.title;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Changing code here changes what getLabel returns.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
