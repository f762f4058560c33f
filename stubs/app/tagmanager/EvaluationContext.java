// Stand-in for the tag manager runtime (Google's tag manager v4, not served): the context an expression is evaluated in: its named values.
package app.tagmanager;

import java.util.HashMap;
import java.util.Map;

public final class EvaluationContext {
    public final Map<String, Value> variables = new HashMap<>();
}
