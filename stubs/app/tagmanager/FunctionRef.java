// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a reference to a function, passed as a value.
package app.tagmanager;

public final class FunctionRef extends Value {
    private final Function function;

    public FunctionRef(Function function) { this.function = function; }

    @Override
    public Function getValue() { return function; }
}
