/*
 * Int IDs for three mipmap resources, all under the 0x7f10 prefix.
 */
package com.pelratro.app.companion;

public final class R$mipmap {
    public static int ic_launcher = 0x7f100000;
    public static int ic_launcher_foreground = 0x7f100001;
    public static int ic_launcher_round = 0x7f100002;
}
