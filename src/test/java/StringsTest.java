/*
 * Walks every language index, checking the localized default name and that each public static
 * field of Strings holds non-empty text.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class StringsTest
{
    /**
     * Each language fills every text, and each has its own default name.
     */
    @Test
    public void everyLanguageFillsEveryField() throws Exception
    {
        String names[] = {"Unknown", "Inconnu", "Unbekannt", "Sconosciuto", "Desconocido", "Desconhecido"};
        Field fields[] = Strings.class.getFields();
        // Counting down means the loop always finishes with setLanguage(0).
        for(int lang = 5; lang >= 0; lang--)
        {
            Strings.setLanguage(lang);
            assertEquals(names[lang], Strings.defaultName);
            for(int i = 0; i < fields.length; i++)
            {
                if(Modifier.isStatic(fields[i].getModifiers()))
                {
                    // Passing null to get reads a static field; the cast assumes every public
                    // static field is a String.
                    String s = (String)fields[i].get(null);
                    assertTrue(fields[i].getName() + " in " + lang, s != null && s.length() > 0);
                }
            }
        }
    }
}
