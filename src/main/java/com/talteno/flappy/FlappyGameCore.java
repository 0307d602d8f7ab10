/*
 * Runs the game on GameWorld. init builds the play layer plus the game-over and score layers, and
 * touchDown flaps or starts the game. Each update moves the bird and three recycled pipes, counts
 * passes and ends the game on contact. state goes from 0 to 1 on the first tap and from 1 to 2 on
 * a hit; only newGame sets it back to 0.
 */
package com.talteno.flappy;

import java.io.InputStream;

import com.talteno.*;

/**
 * The play: taps flap the bird through the scrolling pipes; a pipe or the ground ends the game.
 */
public class FlappyGameCore extends GameWorld
{
    public static FlappyGameCore instance;
    static final int BIRD_X = 60;
    static final int GROUND_Y = 400;
    static final int GAP = 100;
    public int state;       // 0 waiting for the first tap, 1 flying, 2 game over
    public float birdY;
    public float birdSpeed;
    float[] pipeXs = new float[3];
    int[] gapYs = new int[3];
    GameLayer play;
    GameOverScene gameOverScene;
    GameText bird;
    GameText pipe;

    public FlappyGameCore(int bestScore, int score, InputStream data)
    {
        super(data);
        this.bestScore = bestScore;
        this.score = score;
        // Assigns FlappyGameCore.instance, which hides GameWorld.instance; ScoreBoard uses both,
        // so both must refer to this world.
        instance = this;
    }

    @Override
    public void init()
    {
        bird = getText("bird");
        pipe = getText("pipe");
        play = new GameLayer() {
            public void onManagedUpdate(float dt) {
                fly();
            }

            public void onDraw(GameWorld g) {
                draw();
            }
        };
        // List order sets the update and draw order, so the score board is drawn over the play
        // layer.
        layers.add(play);
        layers.add(gameOverScene = new GameOverScene());
        layers.add(scoreBoard = new ScoreBoard());
        newGame();
    }

    public void newGame()
    {
        score = state = 0;
        birdY = 200;
        birdSpeed = 0;
        play.visible = play.enabled = true;
        gameOverScene.visible = gameOverScene.enabled = false;
        scoreBoard.visible = scoreBoard.enabled = false;
        scoreBoard.state = 0;
    }

    @Override
    public void touchDown(int x, int y)
    {
        if(state == 2)
        {
            scoreBoard.touchDown(x, y);
            return;
        }
        for(int i = 0; state == 0 && i < 3; i++)
            placePipe(i, 388 + i * 160);
        state = 1;
        birdSpeed = -6;
    }

    void placePipe(int i, float x)
    {
        pipeXs[i] = x;
        // nextInt(180) puts the gap's top between 60 and 239, so its bottom is at most 339, above
        // the ground at 400.
        gapYs[i] = 60 + GeometryUtil.random.nextInt(GROUND_Y - GAP - 120);
    }

    void fly()
    {
        if(state != 1)
            return;
        birdSpeed += 0.35f;
        birdY += birdSpeed;
        boolean hit = birdY + bird.height >= GROUND_Y;
        for(int i = 0; i < 3; i++)
        {
            pipeXs[i] -= 2;
            if(pipeXs[i] < -pipe.width)
                placePipe(i, pipeXs[i] + 3 * 160);
            hit |= BIRD_X < pipeXs[i] + pipe.width && BIRD_X + bird.width > pipeXs[i]
                && (birdY < gapYs[i] || birdY + bird.height > gapYs[i] + GAP);
            // Pipes move exactly 2 per step from whole-number positions, so each right edge falls
            // into [58, 60) once per pass.
            if(pipeXs[i] + pipe.width < BIRD_X && pipeXs[i] + pipe.width + 2 >= BIRD_X)
                score++;    // PASSED IN THIS STEP
        }
        if(hit)
        {
            state = 2;
            bestScore = Math.max(score, bestScore);
            gameOverScene.reset();
            raise(0, score);
            if(score >= 10)     // A MEDAL IS EARNED
                raise(9, score);
        }
    }

    void draw()
    {
        for(int i = 0; state != 0 && i < 3; i++)
        {
            int x = (int)pipeXs[i];
            for(int y : new int[] {gapYs[i] - pipe.height, gapYs[i] + GAP})
                GameScene.addSprite(x, y, x + pipe.width, y + pipe.height, 0.3f, 0.8f, 0.2f, 1, 0);
        }
        GameScene.addSprite(0, GROUND_Y, 288, 512, 0.8f, 0.7f, 0.4f, 1, 0);
        // A speed of -6 gives -36, which is clamped to -30 degrees; a speed of 15 or more gives
        // 90.
        GameScene.addRotatedSprite(BIRD_X, (int)birdY, BIRD_X + bird.width, (int)birdY + bird.height,
            1, 0.8f, 0, 1, 0, Math.max(-30, Math.min(90, birdSpeed * 6)));   // TILTED BY ITS SPEED
        if(state == 1)
            drawNumber(score, 144, 40);
    }
}
