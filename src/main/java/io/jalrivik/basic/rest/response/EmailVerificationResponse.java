package io.jalrivik.basic.rest.response;

/** The server's answer to a send-verification request (the code itself goes only by email). */
public class EmailVerificationResponse {
}
