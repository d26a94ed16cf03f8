package com.example.myapplication;

public final class R {

    public static final class attr {
        public static int progress_circle_color = 2130903928;
        public static int progress_reached_bar_height = 2130903929;
        public static int progress_reached_color = 2130903930;
        public static int progress_text_color = 2130903931;
        public static int progress_text_size = 2130903932;
        public static int progress_text_visibility = 2130903933;
        public static int progress_unreached_bar_height = 2130903934;
        public static int progress_unreached_color = 2130903935;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int white = 2131034853;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165323;
        public static int ic_launcher_foreground = 2131165324;
        public static int sb_bar = 2131165404;

        private drawable() {
        }
    }

    public static final class id {
        public static int invisible = 2131230942;
        public static int visible = 2131231202;
        public static int webView = 2131231204;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_lin = 2131427356;
        public static int activity_main = 2131427357;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
        public static int img = 2131558402;
        public static int progress_image = 2131558403;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_MyApplication = 2131755122;
        public static int Theme_MyApplication = 2131755625;

        private style() {
        }
    }

    public static final class styleable {
        public static int HorizontalProgressBarWithNumber_progress_circle_color = 0;
        public static int HorizontalProgressBarWithNumber_progress_reached_bar_height = 1;
        public static int HorizontalProgressBarWithNumber_progress_reached_color = 2;
        public static int HorizontalProgressBarWithNumber_progress_text_color = 3;
        public static int HorizontalProgressBarWithNumber_progress_text_size = 4;
        public static int HorizontalProgressBarWithNumber_progress_text_visibility = 5;
        public static int HorizontalProgressBarWithNumber_progress_unreached_bar_height = 6;
        public static int HorizontalProgressBarWithNumber_progress_unreached_color = 7;
        public static int[] HorizontalProgressBarWithNumber = {2130903928, 2130903929, 2130903930, 2130903931, 2130903932, 2130903933, 2130903934, 2130903935};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
