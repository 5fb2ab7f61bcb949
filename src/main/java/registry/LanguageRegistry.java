/*
 * A singleton map from CodeLanguage to its LanguageSpec, filled once in the constructor. Only C is
 * registered, with a hello-world source and a command template that has one %s placeholder.
 */
package registry;

import java.util.EnumMap;
import java.util.Map;

import language.CodeLanguage;
import spec.LanguageSpec;

/** The languages that have a temp project. */
public final class LanguageRegistry {
    public static final LanguageRegistry INSTANCE = new LanguageRegistry();
    private final Map<CodeLanguage, LanguageSpec> specs = new EnumMap<>(CodeLanguage.class);

    private LanguageRegistry() {
        specs.put(CodeLanguage.C, new LanguageSpec(CodeLanguage.C,
                "#include <stdio.h>\n\nint main() {\n    printf(\"Hello, C\\n\");\n    return 0;\n}\n",
                "cc %s -o main && ./main"));
    }

    /**
     * Returns null for any language without a registered spec.
     */
    public LanguageSpec findLanguage(CodeLanguage language) {
        return specs.get(language);
    }
}
