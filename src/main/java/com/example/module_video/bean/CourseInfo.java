/*
 * Holds one course as a Serializable value object: identity and catalogue text, media and download
 * URLs, learning-progress strings, a list selection flag and thumbs-up state. Most scalar values
 * are Strings that consumers parse themselves, including numeric ones such as Credit, Duration and
 * UserCount. Non-static nested classes add per-course configuration: ConfigBean, with per-media
 * credits, media URL lists and an exam of questions and answer options. They also add progress
 * values: MoreBean, with earned credits, completion flags, playback positions and exam results.
 * Every type is plain state behind getters and setters, with no validation or derived values, so
 * callers keep related fields consistent.
 */
package com.example.module_video.bean;

import java.io.Serializable;
import java.util.List;

public class CourseInfo implements Serializable {

    /**
     * Starts at 0 and is never changed by setThumbsUp, so code that toggles the flag must update
     * this count as well.
     */
    private int ThumbsCount;
    /**
     * Mp3ListPopAdapter reads this through isThumbsUp to choose between its two thumbs-up icons;
     * it defaults to false.
     */
    private boolean isThumbsUp;
    /**
     * Fields declared without a modifier have package access, so classes in this package can read
     * and write them without the accessors.
     */
    String Index;
    /**
     * ActiveDate, CreateDate and EndTime are kept as raw Strings, with no parsing or format check.
     */
    String ActiveDate;
    String CourseId;
    String CourseName;
    String CourseType;
    /**
     * Course credit as a String, while ConfigBean and MoreBean keep their credit values as
     * doubles, so comparing them needs a parse.
     */
    String Credit;
    String CreateDate;
    String EndTime;
    String BrowseScore;
    /**
     * LastLocation and LastNodeId are plain strings stored as given; nothing here checks that
     * LastNodeId matches an entry of NodeList.
     */
    String LastLocation;
    String LastNodeId;
    String TeacherName;
    String Description;
    /**
     * The popup list prints this value followed by a minutes label, so it carries a count of
     * minutes in text form.
     */
    String Duration;
    /**
     * DownloadUrl and DownloadUrlLow are independent strings; nothing here chooses between them.
     */
    String DownloadUrl;
    String DownloadUrlLow;
    String OnlineUrl;
    String ExamString;
    String ChannelId;
    String CourseImg;
    String JsonDataUrl;
    String RequiredFlag;
    String ExamId;
    /**
     * This String CommentCredit is separate from the double CommentCredit fields of ConfigBean and
     * MoreBean, which shadow it inside those classes.
     */
    String CommentCredit;
    String SelectFlag;
    String UserCount;
    String ChannelName;
    String CourseSize;
    String AvgScore;
    private String extensionName;
    private String Remainder;

    /**
     * Null until set; getNodeList returns the stored list itself, so callers share it and can
     * modify it.
     */
    private List<NodeBean> NodeList;
    /**
     * Defaults to false, and the popup list colors a row as selected when it is true. Nothing here
     * clears it on other items, so keeping one selection at a time is up to the caller.
     */
    private boolean choosed;
    String Type;
    String EnvironmentUrl;
 /**
  * A list of online URLs, unrelated to the single OnlineUrl string, so setting one leaves the
  * other unchanged.
  */
 private List<OnlineUrlBean> UrlList;
    public List<OnlineUrlBean> getUrlList() {
        return UrlList;
    }
    public void setUrlList(List<OnlineUrlBean> UrlList) {
        this.UrlList = UrlList;
    }
    public List<OnlineUrlBean> getExtAudioUrl() {
        return ExtAudioUrl;
    }
    public void setExtAudioUrl(List<OnlineUrlBean> extAudioUrl) {
        ExtAudioUrl = extAudioUrl;
    }
    /**
     * Declared after its accessors, which Java allows; it stays null until setExtAudioUrl is
     * called.
     */
    List<OnlineUrlBean> ExtAudioUrl;
    public String getType() {
        return Type;
    }
    public void setType(String Type) {
        this.Type = Type;
    }
    /**
     * Public and also behind getMore and setMore, so code may assign it either way; null until
     * set.
     */
    public MoreBean More;
    /**
     * Public like More, and null until assigned, so readers of getConfig must handle null.
     */
    public ConfigBean Config;


    public ConfigBean getConfig() {
        return Config;
    }

    public void setConfig(ConfigBean config) {
        Config = config;
    }

    public String getActiveDate() {
        return ActiveDate;
    }

    public void setActiveDate(String activeDate) {
        ActiveDate = activeDate;
    }

    public String getRemainder() {
        return Remainder;
    }

    public void setRemainder(String remainder) {
        Remainder = remainder;
    }

    public String getAvgScore() {
        return AvgScore;
    }

    public void setAvgScore(String avgScore) {
        AvgScore = avgScore;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getRequiredFlag() {
        return RequiredFlag;
    }

    public void setRequiredFlag(String requiredFlag) {
        RequiredFlag = requiredFlag;
    }

    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String examId) {
        ExamId = examId;
    }

    public String getCommentCredit() {
        return CommentCredit;
    }

    public void setCommentCredit(String commentCredit) {
        CommentCredit = commentCredit;
    }

    public String getSelectFlag() {
        return SelectFlag;
    }

    public void setSelectFlag(String selectFlag) {
        SelectFlag = selectFlag;
    }

    public String getUserCount() {
        return UserCount;
    }

    public void setUserCount(String userCount) {
        UserCount = userCount;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getCourseSize() {
        return CourseSize;
    }

    public void setCourseSize(String courseSize) {
        CourseSize = courseSize;
    }

    public String getExtensionName() {
        return extensionName;
    }

    public void setExtensionName(String extensionName) {
        this.extensionName = extensionName;
    }

    public List<NodeBean> getNodeList() {
        return NodeList;
    }

    public void setNodeList(List<NodeBean> NodeList) {
        this.NodeList = NodeList;
    }

    public String getIndex() {
        return Index;
    }

    public void setIndex(String Index) {
        this.Index = Index;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCourseType() {
        return CourseType;
    }

    public void setCourseType(String CourseType) {
        this.CourseType = CourseType;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public void setClickCount(String clickCount) {
        ClickCount = clickCount;
    }

    /**
     * Declared after its accessors, with package access, and not included in toString.
     */
    String ClickCount;

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String Credit) {
        this.Credit = Credit;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getBrowseScore() {
        return BrowseScore;
    }

    public void setBrowseScore(String BrowseScore) {
        this.BrowseScore = BrowseScore;
    }

    public String getLastLocation() {
        return LastLocation;
    }

    public void setLastLocation(String LastLocation) {
        this.LastLocation = LastLocation;
    }

    public String getLastNodeId() {
        return LastNodeId;
    }

    public void setLastNodeId(String LastNodeId) {
        this.LastNodeId = LastNodeId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public String getDownloadUrlLow() {
        return DownloadUrlLow;
    }

    public void setDownloadUrlLow(String DownloadUrlLow) {
        this.DownloadUrlLow = DownloadUrlLow;
    }

    public String getOnlineUrl() {
        return OnlineUrl;
    }

    public void setOnlineUrl(String OnlineUrl) {
        this.OnlineUrl = OnlineUrl;
    }

    public String getExamString() {
        return ExamString;
    }

    public void setExamString(String ExamString) {
        this.ExamString = ExamString;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String ChannelId) {
        this.ChannelId = ChannelId;
    }

    public String getCourseImg() {
        return CourseImg;
    }

    public void setCourseImg(String CourseImg) {
        this.CourseImg = CourseImg;
    }

    public String getJsonDataUrl() {
        return JsonDataUrl;
    }

    public void setJsonDataUrl(String JsonDataUrl) {
        this.JsonDataUrl = JsonDataUrl;
    }

    public MoreBean getMore() {
        return More;
    }

    public void setMore(MoreBean More) {
        this.More = More;
    }


    /**
     * Lists most String fields plus NodeList and choosed, wrapping each String in single quotes,
     * so a null field prints as 'null' just like the text null. ThumbsCount, isThumbsUp,
     * ActiveDate, ClickCount, JsonDataUrl, Type, EnvironmentUrl, UrlList, ExtAudioUrl, More and
     * Config are left out and never appear in logs built from it.
     */
    @Override
    public String toString() {
        return "CourseInfo{" +
                "Index='" + Index + '\'' +
                ", CourseId='" + CourseId + '\'' +
                ", CourseName='" + CourseName + '\'' +
                ", CourseType='" + CourseType + '\'' +
                ", Credit='" + Credit + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", BrowseScore='" + BrowseScore + '\'' +
                ", LastLocation='" + LastLocation + '\'' +
                ", LastNodeId='" + LastNodeId + '\'' +
                ", TeacherName='" + TeacherName + '\'' +
                ", Description='" + Description + '\'' +
                ", Duration='" + Duration + '\'' +
                ", DownloadUrl='" + DownloadUrl + '\'' +
                ", DownloadUrlLow='" + DownloadUrlLow + '\'' +
                ", OnlineUrl='" + OnlineUrl + '\'' +
                ", ExamString='" + ExamString + '\'' +
                ", ChannelId='" + ChannelId + '\'' +
                ", CourseImg='" + CourseImg + '\'' +
                ", RequiredFlag='" + RequiredFlag + '\'' +
                ", ExamId='" + ExamId + '\'' +
                ", CommentCredit='" + CommentCredit + '\'' +
                ", SelectFlag='" + SelectFlag + '\'' +
                ", UserCount='" + UserCount + '\'' +
                ", ChannelName='" + ChannelName + '\'' +
                ", CourseSize='" + CourseSize + '\'' +
                ", AvgScore='" + AvgScore + '\'' +
                ", extensionName='" + extensionName + '\'' +
                ", Remainder='" + Remainder + '\'' +
                ", NodeList=" + NodeList +
                ", choosed=" + choosed +
                '}';
    }
    public String getEnvironmentUrl() {
        return EnvironmentUrl;
    }

    public void setEnvironmentUrl(String environmentUrl) {
        EnvironmentUrl = environmentUrl;
    }
    /**
     * Returns the stored count as is; no method here increments or decrements it.
     */
    public int getThumbsCount() {
        return ThumbsCount;
    }

    public void setThumbsCount(int thumbsCount) {
        ThumbsCount = thumbsCount;
    }

    public boolean isThumbsUp() {
        return isThumbsUp;
    }

    public void setThumbsUp(boolean thumbsUp) {
        isThumbsUp = thumbsUp;
    }

    /**
     * Per-course configuration: description, document and background-app strings, an exam, credit
     * values per media type, and URL lists for video, audio and PPT. As a non-static inner class,
     * it can only be created from an existing CourseInfo. Each instance holds a hidden reference
     * to that CourseInfo, which Java serialization writes out along with it; this works because
     * CourseInfo is itself Serializable.
     */
    public class ConfigBean implements Serializable{
        private String BackgroundApp;
        private String CourseDescriptionUrl;
        private String CourseDocUrl;
        public String getBackgroundApp() {
            return BackgroundApp;
        }
        public void setBackgroundApp(String backgroundApp) {
            BackgroundApp = backgroundApp;
        }
        public String getCourseDescriptionUrl() {
            return CourseDescriptionUrl;
        }
        public void setCourseDescriptionUrl(String CourseDescriptionUrl) {
            this.CourseDescriptionUrl = CourseDescriptionUrl;
        }
        public String getCourseDocUrl() {
            return CourseDocUrl;
        }
        public void setCourseDocUrl(String CourseDocUrl) {
            this.CourseDocUrl = CourseDocUrl;
        }

        private ExamBean Exam;
        public ExamBean getExam() {
            return Exam;
        }
        public void setExam(ExamBean Exam) {
            this.Exam = Exam;
        }

        private String PPTSize;
        public String getPPTSize() {
            return PPTSize;
        }
        public void setPPTSize(String PPTSize) {
            this.PPTSize = PPTSize;
        }

        /**
         * VideoCredit, ArticleCredit, ExamCredit, AudioCredit, PPTCredit and CommentCredit are
         * doubles that default to 0.0 until set.
         */
        private double VideoCredit;
        public double getVideoCredit() {
            return VideoCredit;
        }
        public void setVideoCredit(double VideoCredit) {
            this.VideoCredit = VideoCredit;
        }

        private double ArticleCredit;
        public double getArticleCredit() {
            return ArticleCredit;
        }
        public void setArticleCredit(double ArticleCredit) {
            this.ArticleCredit = ArticleCredit;
        }

        private double ExamCredit;
        public double getExamCredit() {
            return ExamCredit;
        }
        public void setExamCredit(double ExamCredit) {
            this.ExamCredit = ExamCredit;
        }

        private double AudioCredit;
        public double getAudioCredit() {
            return AudioCredit;
        }
        public void setAudioCredit(double AudioCredit) {
            this.AudioCredit = AudioCredit;
        }

        private double PPTCredit;
        public double getPPTCredit() {
            return PPTCredit;
        }
        public void setPPTCredit(double PPTCredit) {
            this.PPTCredit = PPTCredit;
        }

        /**
         * Inside ConfigBean, this name refers to the double field, shadowing CourseInfo's String
         * CommentCredit.
         */
        private double CommentCredit;
        public double getCommentCredit() {
            return CommentCredit;
        }
        public void setCommentCredit(double CommentCredit) {
            this.CommentCredit = CommentCredit;
        }

        /**
         * Stored independently; nothing here sums the per-media credits into it.
         */
        private double TotalCredit;
        public double getTotalCredit() {
            return TotalCredit;
        }
        public void setTotalCredit(double TotalCredit) {
            this.TotalCredit = TotalCredit;
        }
        /**
         * Each entry holds an index, a position and a URL. The list keeps the order it was given,
         * and Index is not used here to sort it.
         */
        private List<VideoUrlsBean> VideoUrls;
        public List<VideoUrlsBean> getVideoUrls() {
            return VideoUrls;
        }
        public void setVideoUrls(List<VideoUrlsBean> VideoUrls) {
            this.VideoUrls = VideoUrls;
        }
        /**
         * Same layout as VideoUrls but typed AudioUrlsBean, so the two lists cannot be mixed.
         */
        private List<AudioUrlsBean> AudioUrls;
        public List<AudioUrlsBean> getAudioUrls() {
            return AudioUrls;
        }
        public void setAudioUrls(List<AudioUrlsBean> AudioUrls) {
            this.AudioUrls = AudioUrls;
        }
        /**
         * Plain strings with no index or position, unlike the video and audio lists.
         */
        private List<String> PPT;
        public List<String> getPPT() {
            return PPT;
        }
        public void setPPT(List<String> PPT) {
            this.PPT = PPT;
        }
        /**
         * An exam made of a name and its questions. It is nested one level deeper as an inner
         * class, so creating a QuestionsBean needs an ExamBean, which needs a ConfigBean, which
         * needs a CourseInfo.
         */
        public class ExamBean implements Serializable{

            private String ExamName;
            /**
             * Null until set; getQuestions returns the stored list itself.
             */
            private List<QuestionsBean> Questions;
            public String getExamName() {
                return ExamName;
            }
            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }
            public List<QuestionsBean> getQuestions() {
                return Questions;
            }
            public void setQuestions(List<QuestionsBean> Questions) {
                this.Questions = Questions;
            }
            /**
             * One question: id, title, type, score, answer, description and analysis as strings,
             * plus its list of answer options. Every field is null until set, and nothing checks
             * that Answer matches any option.
             */
            public class QuestionsBean implements Serializable{

                private String ThemeId;
                private String ThemeTitle;
                private String ThemeType;
                /**
                 * ThemeScore is a String, so adding up scores requires parsing each one.
                 */
                private String ThemeScore;
                private String Answer;
                private String Description;
                private String Analysis;
                private List<ItemInfoBean> ItemInfo;

                public String getThemeId() {
                    return ThemeId;
                }

                public void setThemeId(String ThemeId) {
                    this.ThemeId = ThemeId;
                }

                public String getThemeTitle() {
                    return ThemeTitle;
                }

                public void setThemeTitle(String ThemeTitle) {
                    this.ThemeTitle = ThemeTitle;
                }

                public String getThemeType() {
                    return ThemeType;
                }

                public void setThemeType(String ThemeType) {
                    this.ThemeType = ThemeType;
                }

                public String getThemeScore() {
                    return ThemeScore;
                }

                public void setThemeScore(String ThemeScore) {
                    this.ThemeScore = ThemeScore;
                }

                public String getAnswer() {
                    return Answer;
                }
                public void setAnswer(String Answer) {
                    this.Answer = Answer;
                }

                public String getDescription() {
                    return Description;
                }
                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getAnalysis() {
                    return Analysis;
                }

                public void setAnalysis(String Analysis) {
                    this.Analysis = Analysis;
                }

                public List<ItemInfoBean> getItemInfo() {
                    return ItemInfo;
                }

                public void setItemInfo(List<ItemInfoBean> ItemInfo) {
                    this.ItemInfo = ItemInfo;
                }

                /**
                 * One answer option with a name and an int sort key. The key is 0 until set, so
                 * options never given a key all share the value 0.
                 */
                public class ItemInfoBean implements Serializable{
                    private String Name;
                    private int Sort ;
                    private String ThemeItemFlag;
                    private String ThemeItemTitle;
                    public String getName() {
                        return Name;
                    }
                    public void setName(String Name) {
                        this.Name = Name;
                    }
                    public int getSort() {
                        return Sort;
                    }
                    public void setSort(int sort) {
                        Sort = sort;
                    }
                }
            }
        }
        /**
         * One audio source: an int index and a double position, both 0 until set, and a URL that
         * is null until set. Its fields mirror VideoUrlsBean's, but as a separate type it cannot
         * be stored in the video list.
         */
        public class AudioUrlsBean implements Serializable{
            private int Index;
            private double Position;
            private String Url;

            public int getIndex() {
                return Index;
            }
            public void setIndex(int Index) {
                this.Index = Index;
            }
            public String getUrl() {
                return Url;
            }
            public void setUrl(String Url) {
                this.Url = Url;
            }
            public double getPosition() {
                return Position;
            }
            public void setPosition(double Position) {
                this.Position = Position;
            }
        }
        /**
         * One video source with the same index, position and URL fields as AudioUrlsBean.
         */
        public class VideoUrlsBean implements Serializable{
            private int Index;
            private double Position;
            private String Url;
            public int getIndex() {
                return Index;
            }
            public void setIndex(int Index) {
                this.Index = Index;
            }
            public String getUrl() {
                return Url;
            }
            public void setUrl(String Url) {
                this.Url = Url;
            }
            public double getPosition() {
                return Position;
            }
            public void setPosition(double Position) {
                this.Position = Position;
            }
        }



    }
    /**
     * Per-course progress: credits per media type with a total, completion flags, video and audio
     * positions, an exam rate and right-answer count, and two PDF page counters. Numbers default
     * to 0 and flags to false. No method relates one field to another, so callers update related
     * values together. Like ConfigBean, it is a non-static inner class, so it is created from a
     * CourseInfo and serialized with a reference to it.
     */
    public class MoreBean implements Serializable{
        private double ArticleCredit;
        public double getArticleCredit() {
            return ArticleCredit;
        }
        public void setArticleCredit(double ArticleCredit) {
            this.ArticleCredit = ArticleCredit;
        }

        private double CommentCredit;
        public double getCommentCredit() {
            return CommentCredit;
        }
        public void setCommentCredit(double CommentCredit) {
            this.CommentCredit = CommentCredit;
        }

        private double ExamCredit;
        public double getExamCredit() {
            return ExamCredit;
        }
        public void setExamCredit(double ExamCredit) {
            this.ExamCredit = ExamCredit;
        }

        private double VideoCredit;
        public double getVideoCredit() {
            return VideoCredit;
        }
        public void setVideoCredit(double VideoCredit) {
            this.VideoCredit = VideoCredit;
        }

        private double AudioCredit;
        public double getAudioCredit() {
            return AudioCredit;
        }
        public void setAudioCredit(double AudioCredit) {
            this.AudioCredit = AudioCredit;
        }

        private double PPTCredit;
        public double getPPTCredit() {
            return PPTCredit;
        }
        public void setPPTCredit(double PPTCredit) {
            this.PPTCredit = PPTCredit;
        }


        /**
         * Stored on its own, not computed from the other credit fields.
         */
        private double TotalCredit;
        public double getTotalCredit() {
            return TotalCredit;
        }
        public void setTotalCredit(double TotalCredit) {
            this.TotalCredit = TotalCredit;
        }
        /**
         * Completion flags for each media type and for comments; each defaults to false and is set
         * on its own.
         */
        private boolean VideoFlag ;
        public boolean isVideoFlag() {
            return VideoFlag;
        }
        public void setVideoFlag(boolean videoFlag) {
            VideoFlag = videoFlag;
        }
        private boolean ArticleFlag;
        public boolean isArticleFlag() {
            return ArticleFlag;
        }
        public void setArticleFlag(boolean articleFlag) {
            ArticleFlag = articleFlag;
        }
        private boolean ExamFlag;
        public boolean isExamFlag() {
            return ExamFlag;
        }
        public void setExamFlag(boolean examFlag) {
            ExamFlag = examFlag;
        }
        private boolean AudioFlag;
        public boolean isAudioFlag() {
            return AudioFlag;
        }
        public void setAudioFlag(boolean audioFlag) {
            AudioFlag = audioFlag;
        }
        private boolean PPTFlag;
        public boolean isPPTFlag() {
            return PPTFlag;
        }
        public void setPPTFlag(boolean PPTFlag) {
            this.PPTFlag = PPTFlag;
        }
        private boolean CommentFlag;
        public boolean isCommentFlag() {
            return CommentFlag;
        }
        public void setCommentFlag(boolean commentFlag) {
            CommentFlag = commentFlag;
        }
        public double getVideoPosition() {
            return VideoPosition;
        }
        public void setVideoPosition(double videoPosition) {
            VideoPosition = videoPosition;
        }
        /**
         * VideoPosition and AudioPosition are doubles that default to 0.0; their unit is whatever
         * the caller stores.
         */
        private double VideoPosition ;
        public double getAudioPosition() {
            return AudioPosition;
        }
        public void setAudioPosition(double audioPosition) {
            AudioPosition = audioPosition;
        }
        private double AudioPosition ;
        public double getExamRate() {
            return ExamRate;
        }
        public void setExamRate(double examRate) {
            ExamRate = examRate;
        }
        /**
         * ExamRate is a double and ExamRightCount an int. They are stored separately, so updating
         * one leaves the other as it was.
         */
        private double ExamRate ;
        public int getExamRightCount() {
            return ExamRightCount;
        }
        public void setExamRightCount(int examRightCount) {
            ExamRightCount = examRightCount;
        }
        private int ExamRightCount ;
        public int getPDFPage() {
            return PDFPage;
        }
        public void setPDFPage(int PDFPage) {
            this.PDFPage = PDFPage;
        }
        /**
         * PDFPage and PDFProcessPage are separate int counters, both 0 until set, with no bound
         * checked between them.
         */
        private int PDFPage ;
        public int getPDFProcessPage() {
            return PDFProcessPage;
        }
        public void setPDFProcessPage(int PDFProcessPage) {
            this.PDFProcessPage = PDFProcessPage;
        }
        private int PDFProcessPage ;
    }
}
