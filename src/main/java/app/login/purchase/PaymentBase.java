/*
 * Empty abstract class in the purchase package; it declares no members and cannot be instantiated
 * directly.
 */
package app.login.purchase;

public abstract class PaymentBase {

}
