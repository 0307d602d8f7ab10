/*
 * Moves value linearly from one number to another, one frame per update call whatever dt is,
 * restarting for each repeat until finished.
 */
package com.talteno;

public class TweenAnimation
{
    public float value;
    public boolean finished = true;
    float from;
    float to;
    int frames;
    int frame;
    int repeats;

    public void start(float from, float to, int frames, int repeats)
    {
        this.from = from;
        this.to = to;
        this.frames = frames;
        this.repeats = repeats;
        frame = 0;
        value = from;
        finished = false;
    }

    public void update(float dt)
    {
        if(finished)
            return;
        // With repeats at 1, frame stays at frames, so the last value equals to.
        if(++frame == frames && --repeats > 0)
            frame = 0;
        finished = frame == frames;
        value = from + (to - from) * frame / frames;
    }
}
