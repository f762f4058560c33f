package regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternMatcher
{
    private Pattern pattern = null;
    private Matcher matcher = null;

    public PatternMatcher( String pattern )
    {
        this.pattern = Pattern.compile( pattern );
    }

    public boolean find( String input )
    {
        // The matcher is built from the first input only; later find calls keep working
        // on that first input and ignore their argument.
        if ( matcher == null )
        {
            matcher = pattern.matcher( input );
        }

        return matcher.find();
    }

    public String group()
    {
        // Returns null until find or matches has been called at least once.
        if ( matcher != null )
            return matcher.group();
        return null;
    }

    public String groupAt( int index )
    {
        if ( matcher != null )
            return matcher.group( index );

        return null;
    }

    public boolean matches( String input )
    {
        if ( matcher == null )
        {
            matcher = pattern.matcher( input );
        }
        else
        {
            matcher.reset( input );
        }

        return matcher.matches();
    }
}
