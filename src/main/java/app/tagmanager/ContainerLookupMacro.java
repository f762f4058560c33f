package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.a2;

public final class ContainerLookupMacro implements MacroFunction {
    /**
     * The field is per instance, so each instance uses the container it was created with.
     */
    private final a2 container;

    public ContainerLookupMacro(a2 mContainer) {
        container = mContainer;
    }

    @Override
    public final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
        Preconditions.checkArgument(rawParameters != null);
        Preconditions.checkArgument(rawParameters.length == 1);
        Preconditions.checkArgument(rawParameters[0] instanceof StringValue);
        // The parameter is used as given, without passing through ValueUtils.resolve.
        return container.h((String) ((StringValue) rawParameters[0]).getValue());
    }
}
