package app.tagmanager;

import com.google.android.gms.common.internal.i_2;
import com.google.android.gms.internal.gtm.a2;

public final class ContainerLookupMacro implements MacroFunction {
    /**
     * The field is static, so each new instance replaces the container used by every instance.
     */
    private static a2 container;

    public ContainerLookupMacro(a2 mContainer) {
        container = mContainer;
    }

    @Override
    public final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
        i_2.a(rawParameters != null);
        i_2.a(rawParameters.length == 1);
        i_2.a(rawParameters[0] instanceof StringValue);
        // The parameter is used as given, without passing through ValueUtils.b.
        return container.h((String) ((StringValue) rawParameters[0]).a());
    }
}
