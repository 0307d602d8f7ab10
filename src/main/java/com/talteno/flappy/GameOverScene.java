/*
 * Layer shown at game over. reset counts a three-call interstitial interval, shows the layer,
 * starts a fade-in, sets up a bounce and plays a sound. Each update moves the fade and the bounce;
 * state goes from 0 to 1 when the fade ends (showing the scoreboard), then to 2 once the
 * scoreboard state reaches 2. onDraw draws the game-over text centred in a width of 288.
 */
package com.talteno.flappy;

import android.util.Log;

import com.talteno.GameLayer;
import com.talteno.GameText;
import com.talteno.GameWorld;
import com.talteno.TweenAnimation;
import com.belvalix.redAdSdk.BananaCommonCenter;

public class GameOverScene extends GameLayer {

    public GameText gameOverText = GameWorld.instance.getText("text_game_over");
    public TweenAnimation animation = new TweenAnimation();
    public int bobY;
    public float bobVelocity;
    public float bobAcceleration;
    public int state;

    public void reset()
    {
    	Log.e("tao","1111111");
    	BananaCommonCenter.showChartBoostForInterval(3);
        
        visible = true;
        enabled = true;

        animation.start(0, 1, 11, 1);       // FADE IN
        bobY = -1;
        bobVelocity = -2;
        bobAcceleration = 0.25f;
        state = 0;

        FlappyGameCore.instance.playSound(10, 0);
    }

    @Override
    public void onManagedUpdate(float dt)
    {
        animation.update(dt);
                
        if(bobY < 0)
        {
            // A compound assignment truncates to int: from -1 with velocity -2 the sequence is -3,
            // then -4 (from -4.75), and it keeps going up until the acceleration brings it back to
            // 0, where it is clamped.
            bobY += bobVelocity;
            bobVelocity += bobAcceleration;
        }
        else
            bobY = 0;
        
        switch(state)
        {
        case 0:         // FADING IN
            if(animation.finished)
            {
                // SHOW SCORE BOARD
                state = 1;

                // GIVE USER STATISTICS
                GameWorld.instance.scoreBoard.show(GameWorld.instance.score,
                    GameWorld.instance.bestScore, 10, 20, 30, 40);

                FlappyGameCore.instance.playSound(10, 0);
            }
            break;
        case 1:
            if(GameWorld.instance.scoreBoard.state == 2)
            {
                state = 2;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDraw(GameWorld g)
    {
        // Shift binds more loosely than minus, so this is (288 - width) >> 1; a width of 200 gives
        // x = 44.
        g.drawText(gameOverText,
            288 - gameOverText.width >> 1, 130 + bobY,
            animation.value);
    }
}
