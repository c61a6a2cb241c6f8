/*
 * Video entry made of a title and a url, plus static builders for three courses of lessons.
 */
package com.privivik.three.board.entity;

import com.privivik.three.board.base.App;

import java.util.ArrayList;
import java.util.List;

public class VideoModel {
    public String title;
    public String url;

    public VideoModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /** Lessons of one course; the videos live on the server under video/. */
    private static List<VideoModel> lessons(int course, String... titles) {
        List<VideoModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Lessons are numbered from 1 in title order, and App.serverUrl is read at call time.
            // For example, course 2's second title gives the base followed by video/lesson2_2.mp4.
            list.add(new VideoModel(titles[i], App.serverUrl + "video/lesson" + course + "_" + (i + 1) + ".mp4"));
        }
        return list;
    }

    /**
     * getVideos2 to getVideos4 map to courses 1 to 3, and each call builds new objects.
     */
    public static List<VideoModel> getVideos2() {
        return lessons(1, "认识画笔与颜色", "画简单的线条", "画基本形状", "给图画上色");
    }

    public static List<VideoModel> getVideos3() {
        return lessons(2, "画小动物", "画花草树木", "画人物表情", "画风景");
    }

    public static List<VideoModel> getVideos4() {
        return lessons(3, "构图入门", "明暗与层次", "色彩搭配");
    }
}
