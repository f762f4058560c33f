package ch.datatrans.payment;

/**
 * Listener that receives a payment controller.
 */
interface ProcessListener {
  void onStateChanged(PaymentController controller);}
