/*
 * Shared game state that subclasses build on. The constructor parses image sizes and buttons from
 * a text stream, init is where subclasses add layers, and step runs one frame. step clears the
 * event queue, updates every enabled layer and then draws every visible one in list order. Events
 * raised during updates can therefore be read until the next step.
 */
package com.talteno;

import android.media.SoundPool;

import java.io.InputStream;
import java.util.*;

import com.talteno.flappy.ScoreBoard;

/**
 * The world's images, layers, touches and the events it raises for GameScene.
 */
public class GameWorld
{
    public static GameWorld instance;
    public int score;
    public int bestScore;
    public ScoreBoard scoreBoard;
    public int eventCount;
    /**
     * At most 16 raises fit in one step; a 17th throws ArrayIndexOutOfBoundsException.
     */
    public int[] eventTypes = new int[16];
    public float[] eventValues = new float[16];
    /**
     * Null until setTouches runs; ScoreBoard reads their length while drawing.
     */
    public float[] touchXs;
    public float[] touchYs;
    public SoundPool soundPool;
    public int[] soundIds = new int[16];
    public List<GameText> buttons = new ArrayList<>();
    protected List<GameLayer> layers = new ArrayList<>();
    Map<String, GameText> texts = new HashMap<>();

    // A line an image: "name width height", and for a button "x y event" after it.
    public GameWorld(InputStream data)
    {
        Scanner lines = new Scanner(data);
        while(lines.hasNextLine())
        {
            // A blank line throws because f[1] is missing, and lines with four or five fields
            // count as plain images. A repeated name replaces the earlier map entry, but both
            // buttons stay in the list.
            String[] f = lines.nextLine().trim().split(" +");
            GameText text = new GameText();
            text.name = f[0];
            text.width = Integer.parseInt(f[1]);
            text.height = Integer.parseInt(f[2]);
            if(f.length > 5)
            {
                text.x = Integer.parseInt(f[3]);
                text.y = Integer.parseInt(f[4]);
                text.event = Integer.parseInt(f[5]);
                buttons.add(text);
            }
            texts.put(text.name, text);
        }
    }

    public void init()
    {
    }

    public void setTouches(float[] xs, float[] ys)
    {
        touchXs = xs;
        touchYs = ys;
    }

    public void touchDown(int x, int y)
    {
    }

    public void touchMove(int x1, int y1, int x2, int y2)
    {
    }

    public void step()
    {
        eventCount = 0;
        for(GameLayer layer : layers)
            if(layer.enabled)
                layer.onManagedUpdate(1 / 60f);
        for(GameLayer layer : layers)
            if(layer.visible)
                layer.onDraw(this);
    }

    public void raise(int type, float value)
    {
        eventTypes[eventCount] = type;
        eventValues[eventCount++] = value;
    }

    public GameText getText(String name)
    {
        return texts.get(name);
    }

    public void drawText(GameText text, int x, int y, float alpha)
    {
        GameScene.addSprite(x, y, x + text.width, y + text.height, 1, 1, 1, alpha, 0);
    }

    // Draws a digit image for each digit of value, centred on x.
    public void drawNumber(int value, int x, int y)
    {
        GameText digit = getText("digit");
        // Counts characters, so a minus sign takes a slot. Each copy is offset by
        // width*(2i-count)/2: with width 24 and value 42, the two sit at x-24 and x, spanning x-24
        // to x+24.
        int count = ("" + value).length();
        for(int i = 0; i < count; i++)
            drawText(digit, x + digit.width * (2 * i - count) / 2, y, 1);
    }

    public void playSound(int n, int loop)
    {
        soundPool.play(soundIds[n], 1, 1, 0, loop, 1);
    }
}
