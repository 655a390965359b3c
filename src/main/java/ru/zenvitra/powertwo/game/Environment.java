/*
 * Holds the Stage enum, whose only value is LIVE, and an empty constructor.
 */
package ru.zenvitra.powertwo.game;

public class Environment
{
    public enum Stage
    {
        LIVE
    };

    static {
        Stage stage = Stage.LIVE;
    }

    public Environment()
    {
    }
}
