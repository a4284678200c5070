/*
 * Mutable record of one payment order, holding id, channel, product, status, link, remark and
 * target in public fields, with accessors for only some of them.
 */
package app.login.purchase;

public class PaymentOrder {
    /** 订单编号 */
    public String orderId;
    /** 支付通道 */
    public String channel;
    /** 产品名称 */
    public String productName;
    /** 支付状态 */
    public int status;
    /** 支付链接 */
    public String payUrl;
    /** 备注 */
    public String remark;
    /** 目标 */
    public String targetId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayUrl() {
        return this.payUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return this.productName;
    }

    /**
     * channel, status, remark and targetId have no setter, so callers assign those public fields
     * directly.
     */
    public String getTargetId() {
        return this.targetId;
    }
}
