// Stand-in for the Samsung Pay SDK (vendor code, not served): an address entered on the payment sheet.
package sj;

public class c_2 {}
