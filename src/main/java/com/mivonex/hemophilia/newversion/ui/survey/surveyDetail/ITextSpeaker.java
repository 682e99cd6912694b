/*
 * Contract for speaking text and halting speech in progress.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail;

/**
 * 文本转语音
 */
public interface ITextSpeaker {

    void speak(CharSequence text);

    void stopSpeak();

}
