/*
 * After show, slides a board from y 512 to 180 over 20 updates and draws the score, the best and a
 * medal tinted by rank. Once it has settled, it draws the world's buttons, darkened under any held
 * touch. touchDown stores a tap, which acts in the next update: a negative event starts a new
 * game, and any other is raised on the world.
 */
package com.talteno.flappy;

import com.talteno.*;

/**
 * Slides in with the score, the best and the medal; once shown (state 2) its buttons are live.
 */
public class ScoreBoard extends GameLayer
{
    /**
     * Read when the layer is built, so GameWorld.instance must already hold the images.
     */
    GameText board = GameWorld.instance.getText("board");
    GameText medalText = GameWorld.instance.getText("medal");
    public TweenAnimation animation = new TweenAnimation();
    public int state;       // 0 hidden, 1 sliding in, 2 shown
    public int score;
    public int best;
    public int medal;       // 0 none, 1 bronze, 2 silver, 3 gold, 4 platinum
    GameText tapped;

    public void show(int score, int best, int bronze, int silver, int gold, int platinum)
    {
        this.score = score;
        this.best = best;
        // Checked from the top, so the thresholds must ascend; for example, thresholds 10, 20, 30
        // and 40 with a score of 25 give 2.
        medal = score >= platinum ? 4 : score >= gold ? 3 : score >= silver ? 2 : score >= bronze ? 1 : 0;
        animation.start(512, 180, 20, 1);
        visible = enabled = true;
        state = 1;
    }

    @Override
    public void onManagedUpdate(float dt)
    {
        animation.update(dt);
        if(state == 1 && animation.finished)
            state = 2;
        if(tapped != null && tapped.event < 0)
            FlappyGameCore.instance.newGame();
        else if(tapped != null)
            GameWorld.instance.raise(tapped.event, 0);
        tapped = null;
    }

    @Override
    public void onDraw(GameWorld g)
    {
        // Subtraction binds before >>, so this centres the board on the 288-wide play area.
        int x = 288 - board.width >> 1;
        int y = (int)animation.value;
        g.drawText(board, x, y, 1);
        g.drawNumber(score, x + 170, y + 16);
        g.drawNumber(best, x + 170, y + 62);
        if(medal > 0)
            GameScene.addSprite(x + 26, y + 40, x + 26 + medalText.width, y + 40 + medalText.height,
                1, 1 - medal * 0.2f, medal * 0.2f, 1, 0);
        for(int i = 0; state == 2 && i < g.buttons.size(); i++)
        {
            GameText b = g.buttons.get(i);
            float shade = 1;
            for(int t = 0; t < g.touchXs.length; t++)
                if(inside(b, g.touchXs[t], g.touchYs[t]))
                    shade = 0.5f;       // PRESSED
            GameScene.addSprite(b.x, b.y, b.x + b.width, b.y + b.height, shade, shade, shade, 1, 0);
        }
    }

    // The tapped button acts in the next update, after the world's step has emptied the events.
    public void touchDown(int x, int y)
    {
        for(GameText b : GameWorld.instance.buttons)
            if(state == 2 && inside(b, x, y))
                tapped = b;
    }

    /**
     * Half-open: the right and bottom edges count as outside.
     */
    static boolean inside(GameText b, float x, float y)
    {
        return x >= b.x && x < b.x + b.width && y >= b.y && y < b.y + b.height;
    }
}
