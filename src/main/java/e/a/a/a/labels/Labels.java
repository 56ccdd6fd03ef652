/*
 * Display strings for order sides and cancel requests; fields are public, static and reassignable.
 */
package e.a.a.a.labels;

public class Labels {
    public static String labelDash = "-";
    public static String shortSell = "Açığa Satış";
    public static String buy = "Alış";
    public static String sell = "Satış";
    public static String cancelRequest = "İptal İsteği";

}
