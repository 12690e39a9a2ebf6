// Stand-in for the OUID SDK's state: a is the ready flag, b whether the ID service is there.
package org.repackage.a.a.a.a;

public class a_2 {
    public static boolean a;
    public static boolean b;
}
