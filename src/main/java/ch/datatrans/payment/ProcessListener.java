package ch.datatrans.payment;

/**
 * Listener that receives a payment controller.
 */
interface ProcessListener {
  void accept(PaymentController controller);}
