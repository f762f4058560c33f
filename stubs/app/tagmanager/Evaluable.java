// Stand-in for the tag manager runtime (Google's tag manager v4, not served): something evaluated with arguments in a context.
package app.tagmanager;

public interface Evaluable {
    Value evaluate(EvaluationContext ctx, Value... args);
}
