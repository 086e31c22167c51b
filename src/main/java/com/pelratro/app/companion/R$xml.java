/*
 * Int IDs for three XML resources, all under the 0x7f17 prefix.
 */
package com.pelratro.app.companion;

public final class R$xml {
    public static int data_extraction_rules = 0x7f170000;
    public static int locales_config = 0x7f170003;
    public static int provider_paths = 0x7f170004;
}
