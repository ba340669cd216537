package com.talsalia.talsalia.bean;

/**
 * A page of the tutors the user follows (/m/focus/mentor/{userId}/{page}): rows as in the tutor list.
 */
public class TeacherBean extends TutorListBean {
}
