package com.pelratro.app.companion.database.model.webshop
