/*
 * Plain product data holder with public fields for class name, title, description, type, image
 * address and amount. Each field has a getter and setter except title, which has only a getter.
 */
package app.login.purchase;

public class Product {

    /** 目标页面的类名 */
    public String name;
    /** 产品名称 */
    public String title;
    /** 说明 */
    public String description;
    /** 产品类型 */
    public int type;
    /** 图片地址 */
    public String imageUrl;
    /**
     * Amount is kept as a string, so no numeric parsing or validation happens in this class.
     */
    public String amount;

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return this.amount;
    }

    /**
     * Any int is accepted; no range of type values is checked here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
