package ch.datatrans.payment;

/** Stand-in for the payment SDK's evaluation context (not in the tree); only passed along. */
class EvaluationContext {
}
