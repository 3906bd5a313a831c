package com.ralnebex.view_question;

import com.ralnebex.view_select.SelectQActivity_ViewFlow;

/** Answering screen of a case paper: shows the paper it is given, under the same MODE_KEY. */
public class QuestionTest_ViewFlow extends SelectQActivity_ViewFlow {
}
