package cn.torvavel.news.user.feedback;

// Base item of the image grid; a plain instance stands for the add button
public class FeedbackItem {

}
