package app.tagmanager;

/** Represents a macro function. */
public interface MacroFunction {
  /** Evaluates the result of the macro. */
  Value evaluate(EvaluationContext evaluationContext, Value... rawParameters);
}
