package com.unity.activity;

import com.unity3d.player.UnityPlayer;

/** Hands reward messages to the game's C# scripts. */
public class SendMessageToUnity {
    /** The game object in the Unity scene that receives the messages. */
    public static final String GAME_OBJECT = "XiaomiSdk";
    /** The C# method of that game object that is called with "OnReward" or "OnRewardError". */
    public static final String REWARD_METHOD = "OnAdRewardMessage";

    public static void SendOnAdRewardMessage(String message){
        // Both names must match the scene's game object and its C# method for the message to
        // arrive.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, REWARD_METHOD, message);
    }
}
