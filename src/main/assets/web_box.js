// The rich-text pages web_box.html (WebBoxActivity: a rich-text ad, or a text with its title) and
// web_box_white.html / web_box_black.html (LiveRoomInfoFragment: a live room's introduction).
// The screen calls setBody() and, WebBoxActivity only, setTitle() once the page has loaded; the
// page reads the text and the title through the bridge "java".
function setBody() {
    var body = document.getElementById('body');
    body.innerHTML = java.getBody() || '';
    var images = body.getElementsByTagName('img');
    for (var i = 0; i < images.length; i++) {
        images[i].style.maxWidth = '100%';
        images[i].style.height = 'auto';
    }
    var videos = body.getElementsByTagName('video');
    for (var j = 0; j < videos.length; j++) {
        videos[j].style.maxWidth = '100%';
        // WebBoxActivity plays a video in its player; the live room's bridge has no player
        if (typeof java.onClickVideo === 'function') {
            videos[j].onclick = function (event) {
                event.preventDefault();
                this.pause();
                java.onClickVideo(this.currentSrc || this.getAttribute('src'));
            };
        }
    }
}

function setTitle() {
    var title = java.getTitle() || '';
    document.title = title;
    document.getElementById('title').innerHTML = title.replace(/&/g, '&amp;').replace(/</g, '&lt;');
}
