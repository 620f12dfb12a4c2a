/*
 * Turns a view snapshot into a grid of 8-pixel particles and moves those particles over an
 * animation. createGrid() samples the top-left pixel of each 8x8 cell and builds a particle there
 * through fromPixel(). update() then shifts, shrinks and fades a particle by the animation
 * fraction, and every particle draws from one shared Random.
 */
package com.caltenex.broken.view;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

public class PixelParticle {
    static Random RANDOM = new Random();
    public static final int CELL_SIZE = 8;
    public int color;
    public Rect bounds;
    public float posX;
    public float posY;
    public float size;
    public float alpha;

    /**
     * 创建每个粒子
     * @param color 颜色
     * @param r  整个View的位置和大小
     * @param p  粒子在点阵中的行列位置
     */
    public static PixelParticle fromPixel(int color,Rect r, Point p){
        // The position is the cell's top-left corner offset by the view rect; with r.left = 100
        // and column 3, posX = 100 + 3 * 8 = 124.
        int y = p.y;
        int x = p.x;
        PixelParticle particle = new PixelParticle();
        particle.bounds = r;
        particle.color = color;
        particle.alpha = 1.0f;
        particle.size = CELL_SIZE;
        particle.posX = r.left + x * CELL_SIZE;
        particle.posY = r.top + y * CELL_SIZE;
        return particle;
    }

    /**
     * 为每个particle赋予新的位移，大小。
     * @param f 动画进度
     */
    public void update(float f) {
        // The sideways step is random up to the bounds width, scaled by f and by a factor in
        // [-0.5, 0.5). The vertical step is always downward: with height 400, divisor 2 and f =
        // 0.5, it is 200 * 0.5 = 100.
        this.posX = this.posX + (((float) RANDOM.nextInt(this.bounds.width())) * f) * (RANDOM.nextFloat() - 0.5f);
        this.posY = this.posY + (((float) (this.bounds.height() / (RANDOM.nextInt(4) + 1))) * f);
        this.size -= ((float) RANDOM.nextInt(3)) * f;
        // Clamped at zero so that later frames never give a negative radius.
        this.size = this.size <= 0.0f ? 0.0f : this.size;
        this.alpha = 1.0f - f;
    }

    /**
     * 创建点阵
     * @param b View的截图
     * @param r 整个View的位置和大小
     */
    public static PixelParticle[][] createGrid(Bitmap b,Rect r) {
        // Integer division drops partial cells, so a 100-pixel-wide view gives 12 columns and its
        // last 4 pixel columns are never sampled.
        int cols = r.width() / CELL_SIZE;
        int rows = r.height() / CELL_SIZE;
        PixelParticle[][] cells = new PixelParticle[rows][cols];
        for (int y = 0; y < rows; y++) {
            for (int col = 0; col < cols; col++) {
                int color = b.getPixel(col * CELL_SIZE, y * CELL_SIZE);
                Point p = new Point(col, y);
                cells[y][col] = fromPixel(color,r,p);
            }
        }
        return cells;

    }
}
