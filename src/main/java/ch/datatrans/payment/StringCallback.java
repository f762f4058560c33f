/*
 * Callback that receives a single string value through onValue.
 */
package ch.datatrans.payment;

interface StringCallback {
  void onValue(final String aliasValue);}
