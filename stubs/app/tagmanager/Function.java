// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a built-in function of the tag language.
package app.tagmanager;

public abstract class Function {
    protected abstract Value evaluate(EvaluationContext ctx, Value... args);
}
