// The article page of NewsDetailTemplateActivity (001.html and 002.html). The activity calls the
// functions below through invokeJs (every argument arrives as a string); the page calls the
// activity through the bridge "java".
var article = null;
var themeColor = '#228CDE';
var toppedComments = [];
var pendingVideo = null;

function $(id) {
    return document.getElementById(id);
}

function esc(text) {
    return String(text == null ? '' : text).replace(/&/g, '&amp;').replace(/</g, '&lt;')
        .replace(/>/g, '&gt;').replace(/"/g, '&quot;');
}

// a value as a JavaScript string literal inside an onclick attribute
function arg(value) {
    return esc(JSON.stringify(String(value == null ? '' : value)));
}

function parse(json) {
    try {
        return json ? JSON.parse(json) : null;
    } catch (e) {
        return null;
    }
}

// setBody('', color): the article itself is read through java.getBody()
function setBody(body, color) {
    if (color) {
        themeColor = color;
    }
    article = parse(java.getBody());
    if (!article) {
        return;
    }
    $('title').innerHTML = esc(article.title);
    $('info').innerHTML = esc(article.source) + ' ' + esc(article.publishTime);
    $('top-count').innerHTML = esc(article.topCount);
    showWeMedia(article.SelfMediaFre);
    showText(article.text);
    showVote(article.vote);
    showAds(article.ads || []);
    showRelated(article.relatedList || []);
    showComments(article.commentList || []);
    var links = document.querySelectorAll('button, .link');
    for (var i = 0; i < links.length; i++) {
        links[i].style.color = themeColor;
    }
}

function showWeMedia(media) {
    if (!media || !media.isSelfMediaFre) {
        return;
    }
    $('we-media').style.display = 'block';
    $('we-media-name').innerHTML = esc(media.selfMediaFreChannelName);
    if (media.logoUrl) {
        $('we-media-logo').src = media.logoUrl;
        $('we-media-logo').style.display = 'inline';
    }
    var id = media.selfMediaFreChannelId;
    $('we-media-name').onclick = function () {
        java.onClickWeMediaDetail(id);
    };
    $('we-media-subscribe').onclick = function () {
        java.subscribeWeMedia(id);
    };
}

function changeWeMediaSubscribeStatus(status) {
    $('we-media-subscribe').innerHTML = String(status) === '1' ? '已订阅' : '订阅';
}

function showText(html) {
    var text = $('text');
    text.innerHTML = html || '';
    var images = text.getElementsByTagName('img');
    var urls = [];
    for (var i = 0; i < images.length; i++) {
        urls.push(images[i].getAttribute('src'));
    }
    for (var j = 0; j < images.length; j++) {
        images[j].style.maxWidth = '100%';
        images[j].onclick = (function (index) {
            return function () {
                java.onClickImage(JSON.stringify(urls), urls[index], String(index));
            };
        })(j);
    }
    // links to other contents in the text carry their ids: data-content-id, data-id, data-type
    var links = text.querySelectorAll('[data-content-id]');
    for (var k = 0; k < links.length; k++) {
        links[k].onclick = function (event) {
            event.preventDefault();
            java.onClickContentLink(this.getAttribute('data-content-id'), this.getAttribute('data-id'),
                this.getAttribute('data-type'));
        };
    }
    var videos = text.getElementsByTagName('video');
    for (var v = 0; v < videos.length; v++) {
        videos[v].style.maxWidth = '100%';
        videos[v].onclick = function () {
            java.onClickVideo(this.currentSrc || this.getAttribute('src'));
        };
        videos[v].onplay = function () {
            if (pendingVideo !== this) {
                // the activity asks on a mobile network first, then calls videoPlay()
                this.pause();
                pendingVideo = this;
                java.videoConfirm(this.currentSrc || this.getAttribute('src'));
            }
        };
    }
}

function videoPlay() {
    if (pendingVideo) {
        pendingVideo.play();
    }
}

function stopMedia() {
    var media = document.querySelectorAll('video, audio');
    for (var i = 0; i < media.length; i++) {
        media[i].pause();
    }
    pendingVideo = null;
}

function showVote(vote) {
    if (!vote || !vote.subtopicList) {
        return;
    }
    $('vote').style.display = 'block';
    $('vote-title').innerHTML = esc(vote.title);
    var html = '';
    for (var i = 0; i < vote.subtopicList.length; i++) {
        var topic = vote.subtopicList[i];
        var type = topic.multiselect === 1 ? 'checkbox' : 'radio';
        html += '<p>' + esc(topic.subtopicTitle) + '</p>';
        var items = topic.itemList || [];
        for (var j = 0; j < items.length; j++) {
            html += '<label><input type="' + type + '" name="vote' + i + '" value="' + esc(items[j].itemId) + '"> '
                + esc(items[j].title) + ' (' + esc(items[j].count) + ')</label><br>';
        }
    }
    $('vote-items').innerHTML = html;
    $('vote-submit').onclick = function () {
        var chosen = [];
        var inputs = $('vote-items').getElementsByTagName('input');
        for (var k = 0; k < inputs.length; k++) {
            if (inputs[k].checked) {
                chosen.push(inputs[k].value);
            }
        }
        if (chosen.length > 0) {
            java.submitVote(String(vote.voteId), chosen.join(','), vote.drawRaffleId ? String(vote.drawRaffleId) : '');
        }
    };
    $('vote-detail').onclick = function () {
        java.jumpToVoteContentById(vote.voteId);
    };
}

// the answer of addBallotData: {suc, message, points}
function setVoteResult(json) {
    var result = parse(json);
    if (result) {
        $('vote-result').innerHTML = esc(result.message);
    }
}

function showAds(ads) {
    var html = '';
    for (var i = 0; i < ads.length; i++) {
        html += '<p class="link" onclick="java.adJump(' + arg(ads[i].adId) + ')">广告：' + esc(ads[i].title)
            + (ads[i].imgUrl ? '<br><img src="' + esc(ads[i].imgUrl) + '" style="max-width:100%">' : '') + '</p>';
    }
    $('ads').innerHTML = html;
}

function showRelated(list) {
    var html = list.length > 0 ? '<h3>相关阅读</h3>' : '';
    for (var i = 0; i < list.length; i++) {
        html += '<p class="link" onclick="java.onClickRelatedContent(' + arg(list[i].id) + ')">'
            + esc(list[i].title) + ' <small>' + esc(list[i].publishTime) + '</small></p>';
    }
    $('related').innerHTML = html;
}

function commentHtml(c, reply) {
    var id = arg(c.id);
    var html = '<div class="comment" id="comment-' + esc(c.id) + '"><b>' + esc(c.memberName) + '</b> <small>'
        + esc(c.createTime || c.createdTime) + '</small><p>' + esc(c.comment) + '</p>';
    var pictures = c.pictureList || [];
    for (var i = 0; i < pictures.length; i++) {
        html += '<img src="' + esc(pictures[i]) + '" style="max-width:30%" onclick="java.onClickCommentImage('
            + arg('[' + pictures.join(',') + ']') + ', ' + arg(pictures[i]) + ', ' + arg(i) + ')"> ';
    }
    html += '<p><span class="like" onclick="java.onClickTopComment(' + id + ')">赞 <span class="count">'
        + esc(c.topCount || 0) + '</span></span> ';
    if (reply) {
        html += '<span class="link" onclick="java.onClickReplyComment(' + id + ')">回复</span>';
    } else {
        html += '<span class="link" onclick="java.clickReComment(' + id + ')">回复</span> '
            + '<span class="link" onclick="openThread(' + id + ')">查看回复</span>';
        if (c.replyIds) {
            html += ' <span class="link" onclick="java.onClickMoreCommentReply(' + id + ', ' + arg(c.replyIds)
                + ')">更多回复</span>';
        }
    }
    return html + '</p><div class="replies"></div></div>';
}

function showComments(list) {
    var html = list.length > 0 ? '<h3>评论</h3>' : '';
    for (var i = 0; i < list.length; i++) {
        html += commentHtml(list[i], false);
    }
    $('comments').innerHTML = html;
    for (var j = 0; j < list.length; j++) {
        if (list[j].isToped === 1) {
            markTopped(list[j].id);
        }
    }
    markAllTopped();
}

function openThread(id) {
    var list = article.commentList || [];
    for (var i = 0; i < list.length; i++) {
        if (String(list[i].id) === id) {
            java.jumpCommentDetail(JSON.stringify(list[i]));
        }
    }
}

// replies of a comment, the answer of listCommentByCommentIds: {suc, message, data: {list}}
function setMoreCommentReply(commentId, json) {
    var answer = parse(json);
    var box = document.querySelector('#comment-' + commentId + ' .replies');
    if (!answer || !box) {
        return;
    }
    var list = (answer.data && answer.data.list) || [];
    var html = '';
    for (var i = 0; i < list.length; i++) {
        html += commentHtml(list[i], true);
    }
    box.innerHTML = html;
    markAllTopped();
}

function markTopped(id) {
    var comment = $('comment-' + id);
    if (comment) {
        comment.querySelector('.like').style.fontWeight = 'bold';
    }
}

function markAllTopped() {
    for (var i = 0; i < toppedComments.length; i++) {
        markTopped(toppedComments[i]);
    }
}

// the ids of the comments liked on this device, a JSON array
function initCommentTop(ids) {
    toppedComments = parse(ids) || [];
    markAllTopped();
}

function setCommentTop(commentId, count) {
    toppedComments.push(commentId);
    var comment = $('comment-' + commentId);
    if (comment) {
        comment.querySelector('.count').innerHTML = esc(count);
    }
    markTopped(commentId);
}

function setTop(count) {
    $('top-count').innerHTML = esc(count);
}

function changedToTop() {
    $('top').style.fontWeight = 'bold';
}

// the member logged in, {memberName, memberId}, or '' when nobody is: the page shows nothing of it
function setUserData(json) {
}
