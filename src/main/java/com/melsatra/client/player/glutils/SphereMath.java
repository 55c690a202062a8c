/*
 * Provides vector helpers for 3D math on a mutable Point3F: negation, normalization, cross and dot
 * products, sums, scaling and rotation about an axis. It also provides the rCorrection easing
 * curve. Each vector operation builds a new Point3F and leaves its inputs unchanged.
 */
package com.melsatra.client.player.glutils;

import android.util.Log;

public class SphereMath {
    private final static String TAG = SphereMath.class.getName();
    

    public static class Point3F {

        public Point3F() {
            this.x = 0.f;
            this.y = 0.f;
            this.z = 0.f;
        }

        public Point3F(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public float x;
        public float y;
        public float z;

        public Point3F opposite() {
            return new Point3F(-x, -y, -z);
        }

        public Point3F normalize() {
            float dis = (float) Math.sqrt(x * x + y * y + z * z);
            // A zero vector stays zero instead of turning into NaN, because its length 0 is
            // replaced by 1.
            if (dis == 0) {
                dis = 1;
            }
            return new Point3F(x / dis, y / dis, z / dis);
        }

        @Override
        public String toString() {
            return String.format("%s: %f, %f, %f", this.getClass().getSimpleName(), x, y, z);
        }
    }


    // 叉积
    public static Point3F cross(Point3F u, Point3F coord) {
        Point3F p = new Point3F();
        // Right-handed: (1,0,0) x (0,1,0) gives (0,0,1).
        p.x = u.y * coord.z - coord.y * u.z;
        p.y = u.z * coord.x - coord.z * u.x;
        p.z = u.x * coord.y - coord.x * u.y;
        return p;
        // u x coord >> |i j k|
        //              |x y z|
        //              |x y z|
    }

    // 点积
    public static float dot(Point3F u, Point3F coord) {
        return u.x * coord.x + u.y * coord.y + u.z * coord.z;
    }

    // 向量相加
    public static Point3F add(Point3F u, Point3F coord) {
        Point3F p = new Point3F();
        p.x = u.x + coord.x;
        p.y = u.y + coord.y;
        p.z = u.z + coord.z;
        return p;
    }

    // 向量相乘
    public static Point3F mul(Point3F u, float multi) {
        Point3F p = new Point3F();
        p.x = u.x * multi;
        p.y = u.y * multi;
        p.z = u.z * multi;
        return p;
    }

    // 围绕任意轴旋转任意角度
    // 假定轴矢量为[X,Y,Z]，经标准化后为[x,y,z]，行主存储的旋转矩阵为：
    // xx(1-c)+c   xy(1-c)-zs  xz(1-c)+ys   xy(1-c)+zs   yy(1-c)+c   yz(1-c)-xs  xz(1-c)-ys   yz(1-c)+xs   zz(1-c)+c
    // 那么任意向量[Xi,Yi,Zi]围绕该轴旋转后规范化得到的向量为
    // Xo = Xi*(xx(1-c)+c) + Yi*(xy(1-c)-zs) + Zi*(xz(1-c)+ys)
    // Yo = Xi*(xy(1-c)+zs) + Yi*(yy(1-c)+c) + Zi*(yz(1-c)-xs)
    // Zo = Xi*(xz(1-c)-ys) + Yi*(yz(1-c)+xs) + Zi*(zz(1-c)+c)
    // 相当于3个一维矩阵即3个向量相乘得到向量
    public static Point3F rotate(Point3F u, Point3F w, float radian/*单位为弧度*/) {
        float x = u.x;
        float y = u.y;
        float z = u.z; // coord
        float X = w.x;
        float Y = w.y;
        float Z = w.z; // axla
        // Computes u cos + (w x u) sin + w (w . u)(1 - cos), so w must already have unit length.
        // Rotating (1,0,0) by pi/2 about (0,0,1) gives (0,1,0).
        float p = X * x + Y * y + Z * z;

        float xo = X * p * (1 - (float) Math.cos(radian)) + x * (float) Math.cos(radian) + (Y * z - Z * y) * (float) Math.sin(radian);
        float yo = Y * p * (1 - (float) Math.cos(radian)) + y * (float) Math.cos(radian) + (Z * x - X * z) * (float) Math.sin(radian);
        float zo = Z * p * (1 - (float) Math.cos(radian)) + z * (float) Math.cos(radian) + (X * y - Y * x) * (float) Math.sin(radian);
        return new Point3F(xo, yo, zo);
    }

    public static float rCorrection(float done_param, float rbar, float last_delta) {
        final int n = 1;
        // With n = 1, pp is 0.5 and gammaPower is 0.25. The input is returned as is when rbar +
        // last_delta exceeds 1.
        float pp = (float)Math.pow(1f / 2, 1f / n);
        float gammaPower = (float)Math.pow(pp, 2);

        if (rbar + last_delta > 1) {
            return done_param;
        }

        final float border = 1f - rbar - last_delta;

        // Up to border the shift is linear: rbar 0.2 and last_delta 0.1 give a border of 0.7, so
        // 0.5 maps to 0.7 and 0.7 maps to 0.9.
        if (done_param <= border) {
            return done_param + rbar;
        }

        // Past the border a parabola takes over. It starts at 1 - last_delta, matching the linear
        // part, and reaches 1 with zero slope at done_param 1; with the numbers above, 0.85 maps
        // to 0.975.
        final float rbar_c = gammaPower / last_delta;
        final float power_base = pp;
        final float A = (pp / (1f - border));

        final float J = 1f - (float)Math.pow(power_base - (done_param - (border)) * A, 2) / rbar_c;

        Log.i(TAG, String.format("%f, %f, %f, %f, %f, %f", power_base, gammaPower, A, rbar_c, done_param, J));

        return J;
    }

}
