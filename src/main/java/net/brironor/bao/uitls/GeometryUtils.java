package net.brironor.bao.uitls;

import android.graphics.PointF;

public class GeometryUtils {

    /**
     * 获取 startPoint, endPoint 相对于 centerPoint 的 旋转角度
     *
     * @param startPoint 起始点
     * @param endPoint   结束点
     * @param centerPoint    中心点
     * @return 返回旋转角度，两点不在同一象限时返回 0
     */
    public static double getRotateAngle(PointF startPoint, PointF endPoint, PointF centerPoint) {
        double rotateAngle = 0;

        int startPointQuadrant = getQuadrant(startPoint, centerPoint);
        int endPointQuadrant = getQuadrant(endPoint, centerPoint);

        double startPointAngle = getAngle(startPoint, centerPoint);
        double endPointAngle = getAngle(endPoint, centerPoint);

        // atan is only comparable within one quadrant, so mixed quadrants return 0. Points on an
        // axis get -1, so two axis points still count as the same quadrant.
        if (startPointQuadrant == endPointQuadrant) {
            rotateAngle = startPointAngle - endPointAngle;
        }

        return rotateAngle;
    }

    /**
     * 获取一点 相对于中心点的角度
     *
     * @param point       目标点
     * @param centerPoint 中心点
     * @return 角度
     */
    public static double getAngle(PointF point, PointF centerPoint) {
        // y is flipped because screen y grows downward, so "up" counts as positive here.
        float xoffset = point.x - centerPoint.x;
        float yoffset = centerPoint.y - point.y;
        // atan only covers (-π/2, π/2), so opposite quadrants give the same angle. After
        // normalizing, the result is in [0, π/2) or (3π/2, 2π). A zero xoffset with a nonzero
        // yoffset gives ±π/2, and a point equal to the center gives NaN.
        double angle = Math.atan(yoffset / xoffset);
        return getNormalizedAngle(angle);
    }

    /**
     * 得到点与中心点的相对象限.
     *
     * @param point       目标点
     * @param centerPoint 中心点
     * @return 象限
     */
    public static int getQuadrant(PointF point, PointF centerPoint) {
        // Stays -1 when the point lies on either axis through the center. Quadrants follow screen
        // space: 1 is right and above, 4 is right and below.
        int quadrant = -1;
        float x = point.x;
        float y = point.y;

        if (x > centerPoint.x) {
            if (y > centerPoint.y) {
                quadrant = 4;
            } else if (y < centerPoint.y) {
                quadrant = 1;
            }
        } else if (x < centerPoint.x) {
            if (y > centerPoint.y) {
                quadrant = 3;
            } else if (y < centerPoint.y) {
                quadrant = 2;
            }
        }
        return quadrant;
    }

    /**
     * 按比例放大（缩小）宽高
     *
     * @param pictureWidth  图片宽
     * @param pictureHeight 图片高
     * @param scale         缩放后长边的尺寸
     * @return 缩放后的宽高
     */
    public static int[] geometricScaling(int pictureWidth, int pictureHeight, float scale) {
        int scaleWidth = 0;
        int scaleHeight = 0;
        // The long side becomes scale and the short side keeps the ratio, truncated. Example:
        // 400x200 with scale 100 gives {100, 50}.
        if (pictureWidth > pictureHeight) {
            //按比例放大或缩小图片宽高
            scaleHeight = (int) (pictureHeight / (pictureWidth / scale));
            scaleWidth = (int) scale;
        } else if (pictureWidth < pictureHeight) {
            scaleWidth = (int) (pictureWidth / (pictureHeight / scale));
            scaleHeight = (int) scale;
        } else {
            scaleHeight = (int) scale;
            scaleWidth = (int) scale;
        }
        return new int[]{scaleWidth, scaleHeight};
    }

    /**
     * 返回标准角（0~2π）
     *
     * @param angle 原始角度（弧度）
     * @return 目标角度
     */
    public static double getNormalizedAngle(double angle) {
        // Adding 2π lifts negatives into range and the modulo folds values of 2π or more, giving
        // [0, 2π). Example: -π/2 becomes 3π/2.
        while (angle < 0) {
            angle += 2 * Math.PI;
        }
        return angle % (2 * Math.PI);
    }
}
