// Stand-in for the Unity engine, which is not served: it prints each message that the plug-in sends
// to the game's scripts, one line each.
package com.unity3d.player;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // This stub only prints. Unity instead calls methodName on the named game object in the
        // running scene.
        System.out.println("UnitySendMessage " + gameObject + "." + methodName + "(\"" + message + "\")");
    }
}
